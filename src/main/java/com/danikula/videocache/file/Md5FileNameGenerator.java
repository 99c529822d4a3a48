package com.danikula.videocache.file;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    // extensions longer than this are ignored
    private static final int a = 4;

    @Override
    public String generate(String url) {
        String extension = b(url);
        String name = ProxyCacheUtils.computeMD5(url);

        return TextUtils.isEmpty(extension)?name:name+"."+extension;
    }

    private String b(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Takes the text after the last dot only if that dot follows the last slash and at most 4
        // characters remain, so "a/b.mpeg" gives "mpeg".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + a > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
