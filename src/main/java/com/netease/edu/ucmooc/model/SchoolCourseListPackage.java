package com.netease.edu.ucmooc.model;

/**
 * A page of a school's course cards, the same answer as MocCourseListPackage.
 */
public class SchoolCourseListPackage extends MocCourseListPackage {
}
