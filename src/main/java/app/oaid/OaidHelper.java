package app.oaid;

public final class OaidHelper implements IdCallback {
    public OaidListener listener;
}
