/*
 * Converts a business register page to and from a network buffer. serialize writes a
 * count-prefixed list of businesses, each with its own count-prefixed category list, then the
 * paging fields and an optional filter. deserialize reads the same fields in the same order to
 * rebuild the page, so any change to one method must be mirrored in the other.
 */
package com.sydalix.mod.business;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.business.BusinessPublicRegisterPage;
import com.sydalix.core.business.BusinessRegisterItem;
import com.sydalix.core.business.InspectionStatus;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Class for serializing businesses.
 */
public class BusinessSerializer {

    public static void serialize(BusinessPublicRegisterPage page, FriendlyByteBuf buffer) {
        // For a page of 2 businesses with 1 category each, the layout is 2, then per business the
        // id, name, days active, owner, inspection status, 1, category id and category name, then
        // page number, total pages, sort direction and the filter flag.
        buffer.writeInt(page.getItems().size());
        for (BusinessRegisterItem business : page.getItems()) {
            buffer.writeInt(business.businessId());
            buffer.m_130070_(business.name());
            buffer.writeInt(business.daysActive());
            // Owner bytes are produced by PlayerSerializer and must be read back by its matching
            // deserializer at the same point.
            PlayerSerializer.serializePlayerSimple(business.owner(), buffer);
            buffer.m_130068_(business.inspectionStatus());

            buffer.writeInt(business.categories().size());
            for (BusinessRegisterItem.BusinessRegisterItemCategory category : business.categories()) {
                buffer.writeInt(category.categoryId());
                buffer.m_130070_(category.categoryName());
            }
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        buffer.m_130068_(page.getSortDirection());
        // A boolean flag precedes the filter so a null filter can be sent; deserialize reads the
        // string only when the flag is true.
        if (page.getFilterObject() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(page.getFilterObject());
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static BusinessPublicRegisterPage deserialize(FriendlyByteBuf buffer) {
        int count = buffer.readInt();
        // A count of 0 skips the loop and yields an empty list, while a negative count makes the
        // ArrayList constructor throw.
        List<BusinessRegisterItem> businesses = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            int businessId = buffer.readInt();
            String businessName = buffer.m_130277_();
            int daysActive = buffer.readInt();
            PlayerSimple owner = PlayerSerializer.deserializePlayerSimple(buffer);
            InspectionStatus inspectionStatus = buffer.m_130066_(InspectionStatus.class);

            int categoryCount = buffer.readInt();
            List<BusinessRegisterItem.BusinessRegisterItemCategory> categories = new ArrayList<>(categoryCount);
            for (int j = 0; j < categoryCount; j++) {
                int categoryId = buffer.readInt();
                String categoryName = buffer.m_130277_();
                var category = new BusinessRegisterItem.BusinessRegisterItemCategory(categoryId, categoryName);
                categories.add(category);
            }

            BusinessRegisterItem item = new BusinessRegisterItem(businessId, businessName, daysActive, owner, inspectionStatus, categories);
            businesses.add(item);
        }

        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        String filterObject = buffer.readBoolean() ? buffer.m_130277_() : null;

        // The fifth constructor argument is not written by serialize, so it is always null on the
        // receiving side.
        return new BusinessPublicRegisterPage(businesses, pageNumber, totalPages, sortDirection, null, filterObject);
    }

    private BusinessSerializer() {
        //prevent instantiation
    }

}
