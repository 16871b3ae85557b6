/*
 * A mutable holder for 22 public fields, 16 of them strings and 6 of them integers. It has no
 * constructor logic, so every field starts as null until a caller sets it, and no field is checked
 * or related to another.
 */
package app.devicescan.prereq;

public final class ScanStateBundle {
    public String textA;
    public String textB;
    public String textC;
    public Integer numberA;
    public String textE;
    public String textF;
    public String textG;
    public Integer numberH;
    public Integer numberI;
    public String textJ;
    public String textK;
    public Integer numberL;
    public String textM;
    public String textN;
    public String textO;
    public String textP;
    public String textQ;
    public Integer numberR;
    public String textS;
    public String textT;
    public String textU;
    public Integer numberV;
}
