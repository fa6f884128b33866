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
     * "alpha". Entries without a parent come after those with one.
     */
    @Override
    public int compareTo(FormularySearchData dataSet) {
        if(parent!=null && dataSet.parent!=null)
            return this.parent.realmGet$Name().compareTo(dataSet.parent.realmGet$Name());
        else
            return (parent == null ? 1 : 0) - (dataSet.parent == null ? 1 : 0);
    }
}
