// Stand-in for Google Analytics' per-app remote config: how many event engine rules it holds.
package unnamed;

public final class AppConfig {
    private final int eesRuleCount;

    public AppConfig(int eesRuleCount) {
        this.eesRuleCount = eesRuleCount;
    }

    public int getEesRuleCount() {
        return eesRuleCount;
    }
}
