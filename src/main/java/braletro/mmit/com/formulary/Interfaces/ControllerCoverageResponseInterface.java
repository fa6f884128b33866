/*
 * Two callbacks that both carry ControllerCoverages, so one implementer can tell controller
 * coverage results from plan coverage results.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.ControllerCoverages;

public interface ControllerCoverageResponseInterface {
    void controllerCoverageResponse(ControllerCoverages controllerCoverages);
    void planCoverageResponse(ControllerCoverages controllerCoverages);
}
