package app.midemex.dailymanager;

/**
 * One credit/debit list row. id is the row's position in the shown list and num the entry's id in
 * the account table (column 0); amt and bal are the formatted amount and running balance, cate the
 * category, type the payment mode and des the description.
 */
public class newCDprovider {
    private String id, name, date, month, year, cate, amt, bal, type, des, num;

    public newCDprovider(String id, String name, String date, String month, String year, String cate, String amt, String bal, String type, String des, String num) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.month = month;
        this.year = year;
        this.cate = cate;
        this.amt = amt;
        this.bal = bal;
        this.type = type;
        this.des = des;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public String getCate() {
        return cate;
    }

    public String getAmt() {
        return amt;
    }

    public String getBal() {
        return bal;
    }

    public String getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    public String getNum() {
        return num;
    }
}
