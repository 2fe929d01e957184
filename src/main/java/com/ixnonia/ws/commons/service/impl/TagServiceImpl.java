/*
 * Creates tags, attaches tags to users and checks whether a tag exists by id or by name, each
 * through one injected remote service port. Failures of any kind are logged with a fixed message
 * and rethrown as a ServiceException wrapping the cause.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.AddTagSEIService;
import com.ixnonia.atg.webservices.AddUserTagSEIService;
import com.ixnonia.atg.webservices.IsExistingTagByIdSEIService;
import com.ixnonia.atg.webservices.IsExistingTagByNameSEIService;
import com.ixnonia.ws.commons.domain.Tag;
import com.ixnonia.ws.commons.service.TagService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.apache.log4j.Logger;

public class TagServiceImpl implements TagService {

    /**
     * Private and static, so one logger is shared by every instance of this class.
     */
    private static Logger log = Logger.getLogger(TagServiceImpl.class);
    
    private final AddTagSEIService addTagSEIService;
    private final AddUserTagSEIService addUserTagSEIService;
    private final IsExistingTagByIdSEIService isExistingTagByIdSEIService;
    private final IsExistingTagByNameSEIService isExistingTagByNameSEIService;

    public TagServiceImpl(
            AddTagSEIService addTagSEIService,
            AddUserTagSEIService addUserTagSEIService,
            IsExistingTagByIdSEIService isExistingTagByIdSEIService,
            IsExistingTagByNameSEIService isExistingTagByNameSEIService) {
        this.addTagSEIService = addTagSEIService;
        this.addUserTagSEIService = addUserTagSEIService;
        this.isExistingTagByIdSEIService = isExistingTagByIdSEIService;
        this.isExistingTagByNameSEIService = isExistingTagByNameSEIService;
    }
    
    public void addTag(Tag tag) throws ServiceException {
        try {
            // Only the tag's name is sent; a null tag makes tag.getName() throw a
            // NullPointerException, which the catch below turns into a ServiceException.
            addTagSEIService.getAddTagSEIPort().addTag(tag.getName());
        } catch (Exception e) {
            String message = "Error adding tag";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public void addUserTag(String userId, Tag tag) throws ServiceException {
        try {
            // Same name-only rule as addTag, paired with the user id; its error message is
            // identical to addTag's, so the logs do not distinguish the two.
            addUserTagSEIService.getAddUserTagSEIPort().addUserTag(userId, tag.getName());
        } catch (Exception e) {
            String message = "Error adding tag";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public boolean isExistingTagById(String tagId) throws ServiceException {
        try {
            // The boolean is passed through from the remote check; false is an ordinary answer,
            // not an error.
            return isExistingTagByIdSEIService.
                getIsExistingTagByIdSEIPort().isExistingTagById(tagId);
           

        } catch (Exception e) {
            String message = "Error determining if tag exists.";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }

    public boolean isExistingTagByName(String tagName) throws ServiceException {
        try {
            // Name-based counterpart of isExistingTagById, sharing its error message.
            return isExistingTagByNameSEIService.
                getIsExistingTagByNameSEIPort().isExistingTagByName(tagName);
           

        } catch (Exception e) {
            String message = "Error determining if tag exists.";
            log.error(message, e);
            throw new ServiceException(message, e);
        }
    }
}
