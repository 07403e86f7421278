// Stand-in for Firebase Installations' persisted installation entry.
package installations;

public class InstallationRecord {
    public final String fid;
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final Long expiresInSecs;
    public final Long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationRecord(String fid, int status, String authToken, String refreshToken, Long expiresInSecs, Long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
