/*
 * Adds a save operation to the LegalModel contract for models stored in the database.
 */
package com.netease.edu.ucmooc.model.db;

import com.netease.framework.model.LegalModel;

public interface DBModel extends LegalModel {
    void save();
}
