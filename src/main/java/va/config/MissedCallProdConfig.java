/*
 * Reuses the parent missed-call configuration, overriding only the base URL with a fixed gateway
 * address.
 */
package va.config;

public class MissedCallProdConfig extends MissedCallSiemensConfig {
    @Override
    public String getBaseURL() {
        return "http://mci-gateway.example:8888/mci";
    }
}
