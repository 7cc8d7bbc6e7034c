package com.gm.gumi.model.response;

import com.gm.gumi.model.entity.News;
import java.util.List;

/**
 * 资讯列表
 */
public class GetNewsResponse extends CommonResultWithModelResponse<List<News>> {

}
