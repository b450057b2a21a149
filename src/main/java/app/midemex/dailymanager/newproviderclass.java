package app.midemex.dailymanager;

/**
 * One income/expense row as the lists show it. id is the row's counter in the list (shown hidden
 * and used to find the tapped row); num is the entry's database id. amt and bal are display text.
 */
public class newproviderclass {
    private String id,date,month,year,amt,bal,sub,type,des,inex,num;

    public newproviderclass(String id, String date, String month, String year, String amt, String bal, String sub, String type, String des, String inex, String num) {
        this.id = id;
        this.date = date;
        this.month = month;
        this.year = year;
        this.amt = amt;
        this.bal = bal;
        this.sub = sub;
        this.type = type;
        this.des = des;
        this.inex = inex;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getAmt() {
        return amt;
    }

    public String getBal() {
        return bal;
    }

    public String getSub() {
        return sub;
    }

    public String getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public String getInex() {
        return inex;
    }

    public String getNum() {
        return num;
    }
}
