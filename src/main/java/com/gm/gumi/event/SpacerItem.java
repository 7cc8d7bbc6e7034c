package com.gm.gumi.event;

/**
 * An item that carries no data.
 */
public class SpacerItem extends BaseEvent {
    /**
     * Fixed item type 0. TextItem returns 3 and ContractItem returns 7.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
