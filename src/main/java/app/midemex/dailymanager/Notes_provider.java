/*
 * Holds the date, time and description of one note in plain get/set fields.
 */
package app.midemex.dailymanager;

public class Notes_provider {

    /**
     * The single-space defaults are always replaced, since the only constructor assigns all three,
     * null included.
     */
    private String mydate=" ";
    private  String mytime=" ";
    private  String mydes=" ";


    public String getMydate() {
        return mydate;
    }

    public void setMydate(String mydate) {
        this.mydate = mydate;
    }

    public String getMytime() {
        return mytime;
    }

    public void setMytime(String mytime) {
        this.mytime = mytime;
    }

    public String getMydes() {
        return mydes;
    }

    public void setMydes(String mydes) {
        this.mydes = mydes;
    }

    public Notes_provider(String date, String time, String des)
    {
        this.mydate=date;
        this.mytime=time;
        this.mydes=des;
    }
}
