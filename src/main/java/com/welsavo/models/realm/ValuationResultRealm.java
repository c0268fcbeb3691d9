package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The result of a property valuation; keyed by id. The amounts are decimal text.
 */
public class ValuationResultRealm extends RealmObject {
  @PrimaryKey
  private long id;
  private long createdAt;
  private long updatedAt;
  private String valuation;
  private String valuationSQM;

  public long getId() {
    return id;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public String getValuation() {
    return valuation;
  }

  public String getValuationSQM() {
    return valuationSQM;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setValuation(String valuation) {
    this.valuation = valuation;
  }

  public void setValuationSQM(String valuationSQM) {
    this.valuationSQM = valuationSQM;
  }
}
