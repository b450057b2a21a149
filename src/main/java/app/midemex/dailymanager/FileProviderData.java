/*
 * Plain holder for the five strings one list row shows: a date, a time, a description, a number
 * and a title. The constructor sets all five, and each has a getter and a setter. FileAdapter's
 * getView reads the getters into the row's TextViews.
 */
package app.midemex.dailymanager;

public class FileProviderData {

    private String mydate;
    private String mytime;
    private String mydes;
    private String number;
    private String title;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Arguments are stored as given, with no checks, so a null is passed on unchanged to the row's
     * TextView.
     */
    public FileProviderData(String mydate, String mytime, String mydes,String number,String title) {

        this.mydate = mydate;
        this.mytime = mytime;
        this.mydes = mydes;
        this.number = number;
        this.title = title;
    }
}
