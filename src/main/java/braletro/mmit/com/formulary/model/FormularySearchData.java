package braletro.mmit.com.formulary.model;

public class FormularySearchData implements Comparable<FormularySearchData>{

    public ControllerCoverage controllerCoverage;
    public Parent parent;

    public FormularySearchData(Parent parent,ControllerCoverage controllerCoverage){
        this.parent = parent;
        this.controllerCoverage = controllerCoverage;
    }

    /**
     * Orders by the parent's name using case-sensitive String order, so "Zeta" sorts before
     * "alpha". If either side has no parent, the two compare as equal.
     */
    @Override
    public int compareTo(FormularySearchData dataSet) {
        if(parent!=null && dataSet.parent!=null)
            return this.parent.realmGet$Name().compareTo(dataSet.parent.realmGet$Name());
        else
            return 0;
    }
}
