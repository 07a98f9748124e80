/*
 * Binds each MocCourseCardDto to a CourseCardCategory card in a recycler list. Every holder wraps
 * one card made on creation, so binding only copies the course's name, school, image URL and
 * status onto it.
 */
package com.netease.edu.ucmooc.category.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.library.recycler.adapter.base.RecyclerAdapter;
import com.netease.edu.ucmooc.category.widget.CourseCardCategory;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;

import java.util.List;

/**
 * The course cards of the category screen.
 */
public class CourseCardAdapter extends RecyclerAdapter<MocCourseCardDto> {

    public CourseCardAdapter(List<MocCourseCardDto> data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // One full-width card per holder, as tall as its content. The anonymous subclass is needed
        // because RecyclerView.ViewHolder is abstract.
        CourseCardCategory card = new CourseCardCategory(parent.getContext());
        card.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, MocCourseCardDto item, int position) {
        CourseCardCategory card = (CourseCardCategory) holder.itemView;
        card.setCourseName(item.getName());
        card.setSchoolName(item.getSchoolName());
        card.setCourseImage(item.getImgUrl());
        // The whole DTO is passed, so the card works out its status text from it.
        card.setStatusText(item);
    }
}
