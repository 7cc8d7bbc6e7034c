/*
 * Response model holding three groups of article ids (news, stock skills and trade knowledge),
 * each as one String, alongside the success, code and message inherited from BaseModel.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.BaseModel;

import java.io.Serializable;

public class AppStoreCheckArticleIdsResponse extends BaseModel implements Serializable {

    /**
     * Each id field is one whole String; nothing here splits or parses it into separate ids.
     */
    private String newsIds;
    private String stockSkillIds;
    private String tradeKnowledgeIds;

    public String getNewsIds() {
        return newsIds;
    }

    public void setNewsIds(String newsIds) {
        this.newsIds = newsIds;
    }

    public String getStockSkillIds() {
        return stockSkillIds;
    }

    public void setStockSkillIds(String stockSkillIds) {
        this.stockSkillIds = stockSkillIds;
    }

    public String getTradeKnowledgeIds() {
        return tradeKnowledgeIds;
    }

    public void setTradeKnowledgeIds(String tradeKnowledgeIds) {
        this.tradeKnowledgeIds = tradeKnowledgeIds;
    }
}
