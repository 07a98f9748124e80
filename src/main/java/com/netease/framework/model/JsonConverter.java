/*
 * Adds nothing to JsonMapper and inherits every one of its mapping methods.
 */
package com.netease.framework.model;

public class JsonConverter extends JsonMapper {
}
