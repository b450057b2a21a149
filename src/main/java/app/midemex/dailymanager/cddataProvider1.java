/*
 * Holds one account row as nine strings: a name, then credit, debit, balance and opening balance,
 * each with a second "without" form. The constructor fills all nine, and each field has a plain
 * getter and setter; cddataAdapter1 shows only the name, credit, debit and balance.
 */
package app.midemex.dailymanager;

public class cddataProvider1 {
    private String myname;
    private String mycredit;
    /**
     * Kept apart from mycredit and set only through its own setter or the constructor;
     * cddataAdapter1 does not show it.
     */
    private String mycreditwithout;
    private String mydebit;
    private String mydebitwithout;
    private String mybal;
    private String mybalwithout;
    private String openbal;
    private String openbalwithout;





    public String getMyname (){
        return myname;
    }
    public void setMyname (String myname){
        this.myname=myname;
    }
    public String getMybal (){
        return mybal;
    }
    public void setMybal (String mybal){
        this.mybal=mybal;
    }
    public String getMybalwithout (){
        return mybalwithout;
    }
    public String getMycredit(){
        return mycredit;
    }
    public String getMycreditwithout(){
        return mycreditwithout;
    }
    public String getOpenbal (){
        return openbal;
    }
    public String getOpenbalwithout (){
        return openbalwithout;
    }

    public void setMycredit (String mycredit){
        this.mycredit=mycredit;
    }
    public void setMycreditwithout (String mycreditwithout){
        this.mycreditwithout=mycreditwithout;
    }
    public String getMydebit(){
        return mydebit;
    }
    public String getMydebitwithout(){
        return mydebitwithout;
    }
    public void setMydebit (String mydebit){
        this.mydebit=mydebit;
    }
    public void setMydebitwithout (String mydebitwithout){
        this.mydebitwithout=mydebitwithout;
    }
    public void setMybalwithout(String mybalwithout)
    {
        this.mybalwithout=mybalwithout;

    }
    public void setOpenbal (String openbal){
        this.openbal=openbal;
    }
    public void setOpenbalwithout (String openbalwithout){
        this.openbalwithout=openbalwithout;
    }


    /**
     * The arguments are all Strings, in the order name, credit, credit-without, debit,
     * debit-without, balance, balance-without, opening balance, opening-without. Swapping two of
     * them still compiles, so callers must keep this order.
     */
    public cddataProvider1(String myname, String mycredit,String mycreditwithout, String mydebit,String mydebitwithout, String mybal, String mybalwithout,String openbal, String openbalwithout) {
        this.myname=myname;
        this.mycredit=mycredit;
        this.mycreditwithout=mycreditwithout;
        this.mydebit=mydebit;
        this.mydebitwithout=mydebitwithout;
        this.mybal=mybal;
        this.mybalwithout=mybalwithout;
        this.openbal=openbal;
        this.openbalwithout=openbalwithout;

    }
}
