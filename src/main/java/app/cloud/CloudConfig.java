package app.cloud;

/**
 * Where the cloud configuration is fetched from and websites' risk is checked. Each address is a
 * setting: its system property ("browser.cloud.switchStatusUrl", "browser.risk.url") gives it, else
 * the stand-in server on this machine (stubs/cloud/CloudConfigServer, port 8096); tests set the
 * fields to their own server.
 */
public final class CloudConfig {
    public static final String URL_PROPERTY = "browser.cloud.switchStatusUrl";
    public static final String RISK_URL_PROPERTY = "browser.risk.url";

    /** The switch service the app posts {"switchType":"96"} to. */
    public static String switchStatusUrl = System.getProperty(URL_PROPERTY, "http://127.0.0.1:8096/switch/status");

    /** The website risk service the app asks with GET ?url=ADDRESS; it answers {"code":N}. */
    public static String websiteRiskUrl = System.getProperty(RISK_URL_PROPERTY, "http://127.0.0.1:8096/website/risk");

    private CloudConfig() {
    }
}
