package interrupt;

/** Set when the core asks for a password change (KeyManagement): the next exchange is failed once. */
public final class RfidInterruption {
    public int pwdManagementStatus;
    public boolean interrupted;

    public RfidInterruption(int pwdManagementStatus, int unused) {
        this.pwdManagementStatus = pwdManagementStatus;
    }
}
