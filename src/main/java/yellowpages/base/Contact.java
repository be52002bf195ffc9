/*
 * Plain holder for one subscriber that RequestBase.process fills from an S record, setting name,
 * address, location, remark and number in that order. No setter checks its value, so a field is
 * null when the reader has run out of tokens before reaching it.
 */
package yellowpages.base;

/**
 * a found subscriber, filled by RequestBase.process()
 * 
 */
public class Contact
{
  /** name */
  private String name;
  /** street address */
  private String address;
  /** location */
  private String location;
  /** remark */
  private String remark;
  /** phone number */
  private String number;

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name=name;
  }

  public String getAddress()
  {
    return address;
  }

  public void setAddress(String address)
  {
    this.address=address;
  }

  public String getLocation()
  {
    return location;
  }

  public void setLocation(String location)
  {
    this.location=location;
  }

  public String getRemark()
  {
    return remark;
  }

  public void setRemark(String remark)
  {
    this.remark=remark;
  }

  public String getNumber()
  {
    return number;
  }

  public void setNumber(String number)
  {
    this.number=number;
  }
}
