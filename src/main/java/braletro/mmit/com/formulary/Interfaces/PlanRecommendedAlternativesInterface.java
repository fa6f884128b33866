/*
 * Callback delivering a RecommendedAlternative array; the interface sets no rule on its length or
 * null entries.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.RecommendedAlternative;

public interface PlanRecommendedAlternativesInterface {

    void planRecommendedAlternativesResponse(RecommendedAlternative[] recommendedAlternatives);
}
