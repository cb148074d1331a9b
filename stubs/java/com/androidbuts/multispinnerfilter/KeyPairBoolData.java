// Stand-in for the multi-select spinner library's item (the library is served by no registry here).
package com.androidbuts.multispinnerfilter;

/** One item of a MultiSpinnerSearch: its id, the name shown, whether it is chosen, and what it carries. */
public class KeyPairBoolData {
    private long id;
    private String name;
    private boolean selected;
    private Object object;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
