package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.News;
import java.util.List;

/**
 * 审核模式下按 id 取的文章列表
 */
public class GetAppStoreCheckArticlesResponse extends CommonResultWithModelResponse<List<News>> {

}
