/*
 * Server response that carries the agent list on top of the BaseModel status fields.
 */
package com.gm.gumi.model.entity;

import com.gm.gumi.model.BaseModel;
import java.util.List;

/**
 * 静态配置：代理商列表
 */
public class AppConfigInfo extends BaseModel {

    private List<Agent> agents;

    public List<Agent> getAgents() {
        return agents;
    }
}
