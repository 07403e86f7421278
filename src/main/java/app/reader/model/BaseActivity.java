package app.reader.model;

/** The properties of an RFID chip as the core reports them (CardProperties). */
public final class BaseActivity {
    public int atqA;
    public String atqB;
    public String atr;
    public String baudrate1;
    public String baudrate2;
    public int bitRateR;
    public int bitRateS;
    public int chipTypeA;
    public int mifareMemory;
    public int rfidType;
    public int sak;
    public boolean support4;
    public boolean supportMifare;
    public String uid;
}
