/*
 * Generic folder that groups media items of type T under a name, a cover and a folder path, with
 * identity taken from the path alone. Items start as an empty ArrayList that addItem appends to.
 * getItems hands out that same list, so changes made by callers show up in the folder.
 */
package com.hjq.tangNet.mvp.camera.videopick.beans;

import java.util.ArrayList;
import java.util.List;

public class MediaFolder<T> {
    private String name;   //文件夹名称
    private String cover;  //封面
    private String path;   //文件夹路径
    private List<T> items = new ArrayList<>();




    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals( Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MediaFolder)) {
            return false;
        }

        MediaFolder another = (MediaFolder) obj;

        // Folders compare equal when their paths match, regardless of name, cover or items;
        // hashCode hashes the same path to stay consistent.
        return path.equals(another.path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    public List<T> getItems() {
        return items;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setItems(List<T> items) {
        // Replaces the backing list outright, so later addItem calls go into the list passed here.
        this.items = items;
    }

    public void addItem(T item) {
        items.add(item);
    }
}
