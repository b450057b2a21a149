package app.midemex.dailymanager;

/**
 * Holds one name: a file offered for import, or a category or payment mode in a check list.
 */
public class Provider_import {
    private String myname;

    public Provider_import(String myname) {
        this.myname = myname;
    }

    public String getMyname() {
        return myname;
    }
}
