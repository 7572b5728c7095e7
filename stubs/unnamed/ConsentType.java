// Stand-in for Google Analytics' consent types.
package unnamed;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
