package hik.business.ga.common.delegate;

/**
 * A module hook registered with the router: told when the user agrees to the privacy policy.
 */
public interface HatomiFarDelegate {
    void onComplianceAgree();
}
