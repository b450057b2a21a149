/*
 * Plain holder for one entry's date, time, description and title strings, set through the
 * constructor or the setters and read back through the getters.
 */
package app.midemex.dailymanager;

public class TitleProvider {
    private String mydate,mytime,mydes,title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * All four values are stored as given, with no checks.
     */
    public TitleProvider(String mydate, String mytime, String mydes,String title) {
        this.mydate = mydate;
        this.mytime = mytime;
        this.mydes = mydes;
        this.title=title;
    }
}
