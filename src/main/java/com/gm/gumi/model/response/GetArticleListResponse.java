/*
 * List response specialised to Article items; it adds no members.
 */
package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.Article;

public class GetArticleListResponse extends CommonListResponse<Article> {}
