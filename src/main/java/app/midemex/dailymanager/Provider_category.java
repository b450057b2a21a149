/*
 * Holds a name and an amount as two strings, set together by the constructor and read or replaced
 * one at a time.
 */
package app.midemex.dailymanager;

public class Provider_category {
    private String myname,myamt;



    public String getMyname() {
        return myname;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }

    public String getMyamt() {
        return myamt;
    }

    public void setMyamt(String myamt) {
        this.myamt = myamt;
    }


    public Provider_category(String myname,String myamt) {

        this.myname=myname;
        this.myamt=myamt;

    }
}
