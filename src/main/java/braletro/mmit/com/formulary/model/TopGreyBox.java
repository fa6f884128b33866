package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;

public class TopGreyBox extends RealmObject {


    public Product product;

    public Channel channel;

    public State state;

    public CBSA cbsa;

   public TopGreyBox(Product product, Channel channel, State state, CBSA cbsa) {
      this.product = product;
      this.state = state;
      this.cbsa = cbsa;
      this.channel = channel;
   }

    /**
     * Realm needs a public no-argument constructor to create instances; keep it beside the full
     * one.
     */
    public TopGreyBox() {
    }
}
