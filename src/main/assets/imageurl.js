javascript:(function(){var imgs=document.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth=document.body.clientWidth+'px';imgs[i].style.height='auto';}})()
