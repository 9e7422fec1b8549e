/*
 * Immutable pair of a permission's info text and title, both set once in the constructor.
 */
package org.cocos2dx.util.model;

public class PermissionEntity {
    private final String info;
    private final String title;

    public PermissionEntity(String info, String title) {
        this.info = info;
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }
}
