/*
 * Serializable holder for a single category name, set and read through one accessor pair.
 */
package com.tv.mitivi.modal;

import java.io.Serializable;

public class CategoryModel implements Serializable {

    String CatName;

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String catName) {
        CatName = catName;
    }
}
