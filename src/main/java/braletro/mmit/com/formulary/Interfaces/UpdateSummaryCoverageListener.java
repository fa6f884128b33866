/*
 * Callback handing over a product, channel, state and CBSA as one set, so the implementer can
 * update its summary coverage from all four.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.Channel;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;

public interface UpdateSummaryCoverageListener {

    void updateSummaryCoverage(Product product, Channel channel, State state, CBSA cbsa);
}
