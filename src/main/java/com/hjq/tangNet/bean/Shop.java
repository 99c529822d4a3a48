package com.hjq.tangNet.bean;

import java.util.ArrayList;

/**
 * A shop's album as the H5 page sends it to checkPhotos ({"value": [image urls]}).
 */
public class Shop {

    private ArrayList<String> value;

    public ArrayList<String> getValue() {
        return value;
    }
}
