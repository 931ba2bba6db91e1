// Stand-in for the exocr engine's ID card result: the fields read from a recognised card (no real SDK here).
package exocr.exocrengine;

public class EXIDCardResult {

    public String cardnum;
    public String name;
    public String sex;
    public String address;
    public String nation;
    public String office;
    public String validdate;
    public String imgBytes;
    public String headImgBytes;
}
