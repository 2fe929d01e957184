/*
 * Declares adding a tag, adding a tag under a user given by id, and checking whether a tag exists
 * by id or by name.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.ws.commons.domain.Tag;
import com.ixnonia.ws.commons.service.exception.ServiceException;

public interface TagService {

	public abstract void addTag(Tag tag) throws ServiceException;

	public abstract void addUserTag(String id, Tag tag) throws ServiceException;

	public abstract boolean isExistingTagById(String id) throws ServiceException;

	public abstract boolean isExistingTagByName(String name) throws ServiceException;

}
