/*
 * Serializable base class for data models, with a fixed version id.
 */
package app.base.ui;

import java.io.Serializable;

/**
 * 可序列化数据 model 的公共父类
 */
public class SerializableModel implements Serializable {
  /**
   * A fixed id keeps the serialized form readable after this class changes.
   */
  public static final long serialVersionUID = -2579386368620865598L;

  public SerializableModel() {

  }
}
