/*
 * Item provider for BaseNode items that exposes its adapter as a BaseNodeAdapter.
 */
package com.selnedex.common.base.quickAdapter.provider

import com.selnedex.common.base.quickAdapter.BaseNodeAdapter
import com.selnedex.common.base.quickAdapter.entity.node.BaseNode

/**
 * @Description:    多类型一级节点的viewProvider
 */
abstract class BaseNodeProvider : BaseItemProvider<BaseNode>() {

    /**
     * Null, not an exception, when the attached adapter is another type.
     */
    override val adapter: BaseNodeAdapter?
        get() = super.adapter as? BaseNodeAdapter
}
