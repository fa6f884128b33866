/*
 * Pair of callbacks, one taking a LocationHandler on success and one taking its Error on failure.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.Utils.LocationHandler;

public interface LocationAction {
    void run(LocationHandler locationHandler);
    void error(LocationHandler.Error error);
}
