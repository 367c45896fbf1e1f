/*
 * Adds a settable name to the library Category. toString returns the inherited title, not this
 * name.
 */
package net.ralderex.censornet.data.model;

public class Category extends com.elvitec.msdk.model.entity.Category {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    @Override
    public String toString() {
        return getTitle();
    }
}
