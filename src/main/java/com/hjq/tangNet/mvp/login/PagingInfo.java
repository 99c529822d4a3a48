/*
 * Plain mutable holder for paging parameters: a page number, a page size and a cursor string, read
 * and written through getters and setters with no checks.
 */
package com.hjq.tangNet.mvp.login;

public class PagingInfo {
    int page;//页号
    int pageSize;//页长
    String cursor;//游标

 public int getPageSize() {
  return pageSize;
 }

 public void setPage(int page) {
  this.page = page;
 }

 public int getPage() {
  return page;
 }

 public void setPageSize(int pageSize) {
  this.pageSize = pageSize;
 }

 public String getCursor() {
  return cursor;
 }

 public void setCursor(String cursor) {
  this.cursor = cursor;
 }
}
