package com.gm.gumi.model.entity;

import java.io.Serializable;

/**
 * 实体基类，可放进 Intent/Bundle
 */
public class BaseEntity implements Serializable {

}
