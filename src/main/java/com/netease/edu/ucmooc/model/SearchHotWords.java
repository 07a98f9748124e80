/*
 * Holds the trending search queries, each item carrying one query text. The list may be null, and
 * every check() passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

import java.util.List;

public class SearchHotWords implements LegalModel {

    public List<Item> list;

    public static class Item implements LegalModel {

        public String hotQueryItem;

        @Override
        public boolean check() {
            return true;
        }
    }

    @Override
    public boolean check() {
        return true;
    }
}
