// Stand-in for LitePal's LitePalSupport (base class of rows LitePal stores); only the type the beans extend.
package org.litepal.crud;

public class LitePalSupport {
}
